package com.calvonex.bean;

/**
 * Reply of the doctor's message search: the common envelope with its {count,item} response.
 */
public class Message extends ApiBean {
}
