/*
 * Each method returns a query as a String, one for each operation its name gives.
 */
package com.galtevik.generate.InterfaceUtil;

public interface SqlQueries {

    String insert();

    String update();

    String delete();

    String retrieveSpecificType();

    String retrieveFavourite();

    String retrieveSingleItem();

    String retrieveSpecificData();

    String searchFromData();

    String dataBetweenTwoDate();

    String retrieving();

    String getLAstInsertedId();
}
