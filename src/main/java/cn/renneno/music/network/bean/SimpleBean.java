/*
 * A BaseBean with no fields of its own, for responses carrying only the shared fields.
 */
package cn.renneno.music.network.bean;

public final class SimpleBean extends BaseBean {}
