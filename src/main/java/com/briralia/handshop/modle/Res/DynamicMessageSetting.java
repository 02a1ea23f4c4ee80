package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The shop's dynamic message settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicMessageSetting {
}
