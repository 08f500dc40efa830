/*
 * Has no fields, so serializing an instance stores only its class.
 */
package com.telririx.doclib.bean;

import java.io.Serializable;

public class TempUrlBean implements Serializable {

}
