/*
 * Builds random strings of the requested length from 62 digits and letters, drawing each character
 * with one shared SecureRandom.
 */
package com.pos.fuyu.utils;

import java.security.SecureRandom;

/**
 * Random keys for the per-request encryption.
 */
public class RandomUtils {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getRandomNumbersAndLetters(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // The bound of nextInt is exclusive, so each index lies in 0..61.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
