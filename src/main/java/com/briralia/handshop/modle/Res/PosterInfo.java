package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A poster shown on the home page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PosterInfo {
}
