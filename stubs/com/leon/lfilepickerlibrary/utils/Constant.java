/*
 * Stand-in for LFilePicker's Constant (com.leon.lfilepickerlibrary), written for this project:
 * the result extra that carries the chosen paths.
 */
package com.leon.lfilepickerlibrary.utils;

public class Constant {
    public static final String RESULT_INFO = "paths";
}
