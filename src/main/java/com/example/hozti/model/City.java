package com.example.hozti.model;

import java.io.Serializable;

/**
 * A city from fetch_city. Field names are the JSON keys.
 */
public class City implements Serializable {

    private String city_name = "";

    public String getCity_name() {
        return city_name;
    }
}
