/*
 * Plain holder pairing an int with a list of strings, with no logic.
 */
package com.veldevik.app.bean.http;

import java.util.List;

public class AIDynamicTaskResult {

    public int taskConduct;
    public List<String> list;

}
