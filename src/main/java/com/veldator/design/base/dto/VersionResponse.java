/*
 * Carries a version-check reply as plain public fields; the constructor makes the three display
 * strings start non-null.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * Describe: 用来获取版本号
 */
public class VersionResponse extends BaseDto {
    public int      upgrade;
    public int      urlType;
    public int      versionCode;
    public String   reserve;
    public String   url;
    public String   versionName;
    public String   versionInfo;
    public boolean  testVersion;

    /**
     * reserve is left null, and the ints and the boolean keep their zero defaults.
     */
    public VersionResponse() {
        url         = "";
        versionName = "";
        versionInfo = "";
    }

}
