package com.calvonex.bean;

/**
 * Reply of saving a prescription with its drug rows: the common envelope.
 */
public class SaveChufangBean extends ApiBean {
}
