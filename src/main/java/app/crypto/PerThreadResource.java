/*
 * Gives each thread its own instance of one helper object that must not be shared between threads,
 * chosen by the integer passed at construction. The choices are a Random, a strict GMT date
 * formatter, an AES Cipher in one of several modes, a seeded SecureRandom or a prefixed
 * StringBuilder. The ThreadLocal machinery calls initialValue lazily, once per thread, on that
 * thread's first get().
 */
package app.crypto;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Cipher;

import app.security.CipherSupplier;
import app.util.thread.GmtTimeZones;

public final class PerThreadResource
extends ThreadLocal
{
  /**
   * Fixed at construction. Any value other than 0 to 7 falls through to the default StringBuilder
   * branch.
   */
  public final int kind;

  public PerThreadResource(int i)
  {
    super();
    this.kind = i;
  }

  // kind selects which object each thread gets: a Random, an HTTP date format, an AES cipher or a name builder.
  @Override
  public final Object initialValue()
  {
    int kind = this.kind;
    switch (kind) {
      case 0:
        return new Random();
      case 1:
        // SimpleDateFormat is not thread-safe, so each thread needs its own formatter.
        DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        // Non-lenient parsing rejects out-of-range fields, such as day 32, instead of rolling them
        // into the next month.
        dateFormat.setLenient(false);
        dateFormat.setTimeZone(GmtTimeZones.GMT);
        return dateFormat;
      case 2:
        try {
          return (Cipher) CipherSupplier.CIPHER.getInstance("AES/GCM-SIV/NoPadding");
        } catch (GeneralSecurityException e) {
          // Wrapping the exception means a missing algorithm or provider surfaces as an unchecked
          // exception from get() on the thread that asked.
          throw new IllegalStateException(e);
        }
        case 3:
          try {
            return (Cipher) CipherSupplier.CIPHER.getInstance("AES/CTR/NoPadding");
          } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
          }
        case 4:
          try {
            return (Cipher) CipherSupplier.CIPHER.getInstance("AES/ECB/NOPADDING");
          } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
          }
        case 5:
          try {
            return (Cipher) CipherSupplier.CIPHER.getInstance("AES/CTR/NOPADDING");
          } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
          }
        case 6:
          try {
            return (Cipher) CipherSupplier.CIPHER.getInstance("AES/GCM/NoPadding");
          } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
          }
        case 7:
          Random secureRandom = new SecureRandom();
          // Drawing one value makes the generator seed itself now, before the instance is handed
          // out.
          secureRandom.nextLong();
          return secureRandom;
      default:
        return new StringBuilder("Picasso-");
    }
  }
}
