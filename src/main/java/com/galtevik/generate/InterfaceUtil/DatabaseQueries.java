/*
 * Contract for fetching rows by operation and SQL kind; Management implements it.
 */
package com.galtevik.generate.InterfaceUtil;

import com.galtevik.generate.ConstantUtil.Constant;

import java.util.ArrayList;

public interface DatabaseQueries {
    ArrayList<Object> retrieveDataFromDatabase(Constant.OPERATION operation, Constant.SQL_OPERATION sqlOperation);
}
