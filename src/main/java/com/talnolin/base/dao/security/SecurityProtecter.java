/*
 * The contract for hooks that change outgoing URLs and headers and decode incoming responses, from
 * bytes or a string.
 */
package com.talnolin.base.dao.security;

import java.util.HashMap;

/**
 * API安全相关类
 */
public interface SecurityProtecter {
    byte[] parseResponse(byte[] data);

    byte[] parseResponse(String jsonstring);

    String protectRequest(String url);

    HashMap<String, String> protectHeader();
}
