/*
 * MAC primitive over a set of keyed entries. b computes a tag with the set's primary entry and
 * combines primary.a() with it through d0_2.d. a checks a tag in two rounds: first it tries the
 * entries that primitiveSet.y returns for the tag's first five bytes, then the entries returned
 * for Ad.b_2.a against the whole tag. Entries whose d is LEGACY get the data combined with
 * legacySuffix through d0_2.d.
 */
package crypto.mac;

import Ad.g_2;
import Ad.h_2;

import Gb.d_2;

import Hd.h0_2;

import Wd.d0_2;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/** Wraps multiple MAC primitives. */
public final class MacWrapper implements g_2 {
  public final byte[] legacySuffix = new byte[] {0};
  public final d_2 primitiveSet;

  public MacWrapper(d_2 primitiveSet) {
    this.primitiveSet = primitiveSet;
  }

  @Override
  public byte[] b(byte[] data) throws GeneralSecurityException {
    h_2 primary = (h_2) primitiveSet.A;
    if (primary.d.equals(h0_2.LEGACY)) {
      byte[] legacyOutput = ((g_2) primary.a).b(d0_2.d(data, this.legacySuffix));
      return d0_2.d(primary.a(), legacyOutput);
    } else {
      byte[] output = ((g_2) primary.a).b(data);
      return d0_2.d(primary.a(), output);
    }
  }

  @Override
  public void a(byte[] mac, byte[] data) throws GeneralSecurityException {
    // Example: a 5-byte tag is rejected here, while a 6-byte tag splits into a 5-byte prefix and a
    // 1-byte remainder.
    if (mac.length <= 5) {
      throw new GeneralSecurityException("tag too short");
    }
    byte[] prefix = Arrays.copyOf(mac, 5);
    byte[] macNoPrefix = Arrays.copyOfRange(mac, 5, mac.length);

    // A call that returns without GeneralSecurityException counts as a match and ends
    // verification. A failure is logged, and the next candidate is tried.
    for (h_2 entry : (List<h_2>) primitiveSet.y(prefix)) {
      try {
        if (entry.d.equals(h0_2.LEGACY)) {
          ((g_2) entry.a).a(macNoPrefix, d0_2.d(data, this.legacySuffix));
        } else {
          ((g_2) entry.a).a(macNoPrefix, data);
        }
        return; // success
      } catch (GeneralSecurityException e) {
        MacWrapperFactory.logger.info("tag prefix matches a key, but cannot verify: " + e);
      }
    }
    // Fallback round: these entries check the full tag with the prefix included, and their
    // failures are skipped without logging.
    for (h_2 entry : (List<h_2>) primitiveSet.y(Ad.b_2.a)) {
      try {
        ((g_2) entry.a).a(mac, data);
        return; // success
      } catch (GeneralSecurityException e) {
        continue;
      }
    }

    throw new GeneralSecurityException("invalid MAC");
  }
}
