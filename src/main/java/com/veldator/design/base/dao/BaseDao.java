package com.veldator.design.base.dao;

import java.io.Serializable;

/**
 * 基礎資料訪問接口
 */
public interface BaseDao extends Serializable {
}
