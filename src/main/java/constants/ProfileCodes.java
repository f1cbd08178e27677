/*
 * Each constant's value is its name after CODE_PARAM, and each double-wrap code is its single-wrap
 * code with S appended, e.g. 17BM and 17BMS. PROFILE_CODE follows neither pattern.
 */
package constants;

/**
 * Codes (ProfileClassU.Code) of the profile classes the wrap (包套) settings are made for: the
 * single-wrap rows read the series' Param64/65/66, Param17BM/18BM/18BMH and Param16M/16WM, the
 * double-wrap rows the same fields with an S. The tree holds no value for them; each code is taken
 * to be the stem of the series field it goes with [guess], so a server must use these codes.
 */
public class ProfileCodes {
    public static final String CODE_PARAM64 = "64";
    public static final String CODE_PARAM17BM = "17BM";
    public static final String CODE_PARAM16M = "16M";
    public static final String CODE_PARAM64S = "64S";
    public static final String CODE_PARAM17BMS = "17BMS";
    public static final String CODE_PARAM16MS = "16MS";
    /** The profile whose print size is the series' Param34/35/36 (ComponentSash) [guess]. */
    public static final String PROFILE_CODE = "34";
}
