package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One page of a paged list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageInfo<T> {
    private T list;

    public T getList() {
        return list;
    }
}
