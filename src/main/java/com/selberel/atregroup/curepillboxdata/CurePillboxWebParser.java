/*
 * Declares an empty public class with no fields or methods.
 */
package com.selberel.atregroup.curepillboxdata;

public class CurePillboxWebParser {
}
