package com.veldator.design.circle.ui.activity

import com.veldator.design.circle.dto.AreaBean
import com.google.gson.reflect.TypeToken

/**
 * Passed through getType() to Gson so that areaData.json is parsed as List<AreaBean>.
 */
class AreaListTypeToken : TypeToken<List<AreaBean>>()
