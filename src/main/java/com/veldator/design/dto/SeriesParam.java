/*
 * Holds one named series parameter with its key, level and value, and optionally a cutting value;
 * showValue starts true.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class SeriesParam extends BaseDto {
	public SeriesParam(String key, int level, String name, float val) {
		Name = name;
		Level = level;
		Key = key;
		Value = val;
	}

	/**
	 * Same as the four-argument form, but also sets CuttingValue, which otherwise stays 0.
	 */
	public SeriesParam(String key, int level, String name, float val, float cv) {
		Name = name;
		Level = level;
		Key = key;
		Value = val;
		CuttingValue = cv;
	}

	public String Name;
	public int Level;
	public String Key;
	public float Value;
	public String ValueDisc;
	public float CuttingValue;
	public boolean showValue=true;

}
