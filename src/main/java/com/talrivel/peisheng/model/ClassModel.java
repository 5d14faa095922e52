/*
 * Declares an empty model class with no fields or methods.
 */
package com.talrivel.peisheng.model;

public class ClassModel {
}
