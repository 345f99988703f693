/*
 * Empty class without members; instances differ only by identity and type.
 */
package com.syvevan.admin.holder;

public class MarkerOne {
}
