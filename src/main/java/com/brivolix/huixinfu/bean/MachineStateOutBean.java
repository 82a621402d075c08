/*
 * Empty serializable type: no data fields, only a fixed serialVersionUID.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class MachineStateOutBean implements Serializable{
    private static final long serialVersionUID = 5291740153042855763L;
}
