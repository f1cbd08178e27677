package com.veldator.design.circle.ui.activity

import com.veldator.design.circle.dto.AreaBean
import q5.a_2

/**
 * Passed through e() to Gson so that areaData.json is parsed as List<AreaBean>.
 */
class AreaListTypeToken : a_2<List<AreaBean>>()
