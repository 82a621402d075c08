package com.brivolix.huixinfu.adapter;

/**
 * Type of an unused field of MachineStateFrgmentView, which builds its machine rows itself.
 */
public class MachineStateAdapter {
}
