package com.calvonex.bean;

/**
 * Reply of the drug library search: the common envelope.
 */
public class DruglibraryViewBean extends ApiBean {
}
