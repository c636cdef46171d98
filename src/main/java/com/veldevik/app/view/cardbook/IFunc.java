package com.veldevik.app.view.cardbook;

/**
 * 输入参数与输出参数的计算函数
 *
 */
public interface IFunc {

    /**
     * 输入参数与输出参数的计算函数
     */
    float execute(float in);
}
