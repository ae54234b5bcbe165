package com.calvonex.bean;

/**
 * Reply of the patient record search: the common envelope with its {count,item} response.
 */
public class DepartmentRecord extends ApiBean {
}
