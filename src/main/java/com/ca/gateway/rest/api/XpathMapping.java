package com.ca.gateway.rest.api;

/**
 * POJO which represents a mapping between an XPATH selector and a template property key
 */
class XpathMapping {

    private String xpathString;
    private String templatePropertyKey;

    XpathMapping(String xpathString, String templatePropertyKey) {
        this.xpathString = xpathString;
        this.templatePropertyKey = templatePropertyKey;
    }

    /**
     * XPATH string for selecting the property
     * @return XPATH selector string
     */
    public String getXpathString() {
        return xpathString;
    }

    /**
     * Template property key the XPATH string is mapped to
     * @return template property key
     */
    public String getTemplatePropertyKey() {
        return templatePropertyKey;
    }
}
