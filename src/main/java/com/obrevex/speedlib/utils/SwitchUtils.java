package com.obrevex.speedlib.utils;

import com.obrevex.speedlib.bean.SpeedBean;

/**
 * @Desc 开关
 */
public class SwitchUtils {
    /**
     * 判断是否打开H5加速
     */
    public static boolean isH5Enabled(SpeedBean speedBean) {
        if (speedBean != null) {
            return speedBean.isH5Open();
        }
        return false;
    }

    /**
     * 判断是否打开任意一种模式
     */
    public static boolean isAnyEnabled(SpeedBean speedBean) {
        // A null bean means every mode is off. Script mode is not counted here; isScriptEnabled
        // checks it on its own.
        if (speedBean != null) {
            return speedBean.isEngineOpen()
                    || speedBean.isDayTimeOpen()
                    || speedBean.isClockTimeOpen()
                    || speedBean.isH5Open();
        }
        return false;
    }

    public static boolean isScriptEnabled(SpeedBean speedBean) {
        return speedBean != null && speedBean.isScriptOpen();
    }

}
