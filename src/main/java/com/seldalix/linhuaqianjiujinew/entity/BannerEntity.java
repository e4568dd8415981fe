package com.seldalix.linhuaqianjiujinew.entity;

/**
 * A home banner; the screen keeps the list but shows none of its fields.
 */
public class BannerEntity {
}
