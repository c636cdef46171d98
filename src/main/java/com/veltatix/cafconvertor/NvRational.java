/*
 * Holds two public ints, filled from a numerator and denominator.
 */
package com.veltatix.cafconvertor;

public class NvRational
{

    public int a;

    public int b;


    public NvRational(int num, int den)
    {
        a = num;
        b = den;
    }
}
