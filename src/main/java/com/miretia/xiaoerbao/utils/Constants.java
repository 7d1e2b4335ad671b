/*
 * Declares an empty class with no fields or methods.
 */
package com.miretia.xiaoerbao.utils;

public class Constants {
}
