/*
 * Groups the lists used for cost data: profiles, window profiles, glass, fittings and series. No
 * list is created here, so each is null until assigned.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.dto.ProfileClassU;
import com.veldator.design.base.dto.Series;

import java.util.List;

public class CostData extends BaseDto {

    public List<ProfileClassU> profileUs;
    public List<WindowProfile> winProfiles;
    public List<RdlcCostGlass> rdlcCostGlasses;
    public List<RdlcCostFitting> rdlcCostFittings;
    public List<Series> seriesList;

}
