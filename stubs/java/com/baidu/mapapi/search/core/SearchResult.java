/*
 * Stand-in for the Baidu map SDK's SearchResult: the outcome of a search. The stand-in's
 * searches are worked out locally and always succeed.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
