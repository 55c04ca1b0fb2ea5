/*
 * Holds one static integer font resource identifier for lookup elsewhere.
 */
package com.evderel.dvr.dvrcompanionapp;

public final class R$font {
   public static final int roboto_medium_numbers = 0x7f090000;

   /**
    * The private constructor blocks instances, so only the constant is used.
    */
   private R$font() {}
}
