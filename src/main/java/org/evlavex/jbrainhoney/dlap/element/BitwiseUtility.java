/*
 * Converts between a long flag value and a list of BitwiseValueEnumeration constants, in both
 * directions. toEnumeration splits a non-negative value greedily into the largest non-negative
 * constant values, each used at most once. It splits a negative value into the most negative
 * constants, and throws if anything is left over. toLong sums a list back and refuses lists that
 * mix positive and negative constants. A constant with value zero is returned only when no other
 * constant matched.
 */
package org.evlavex.jbrainhoney.dlap.element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.evlavex.jbrainhoney.dlap.enumeration.BitwiseValueEnumeration;

/**
 * Bitwise utility.
 */
public final class BitwiseUtility {

  private BitwiseUtility() {}

  /**
   * Converts long bitwise value to list of bitwise value enumerations.
   *
   * @param bitwise               bitwise value
   * @param bitwiseEnumerationSet bitwise enumeration set
   * @param <T>                   bitwise enumeration type
   * @return list of bitwise value enumerations
   * @throws IllegalArgumentException thrown if bitwise value invalid
   */
  public static <T extends BitwiseValueEnumeration> List<T> toEnumeration(Long bitwise,
      Set<T> bitwiseEnumerationSet) throws IllegalArgumentException {
    // test holds the remainder still to be explained by constants, and must reach zero for the
    // value to be accepted.
    Long test = bitwise;
    List<T> bitwiseEnumerations = new ArrayList<T>();
    List<Long> values = new ArrayList<Long>();
    Iterator<T> bitwiseEnumerationIterator = null;
    T bitwiseEnumeration = null;

    // A null value skips all work and returns an empty list.
    if (bitwise != null) {
      if (test >= 0) {

        bitwiseEnumerationIterator = bitwiseEnumerationSet.iterator();

        while (bitwiseEnumerationIterator.hasNext()) {
          bitwiseEnumeration = bitwiseEnumerationIterator.next();

          if (bitwiseEnumeration.getValue() >= 0) {
            values.add(bitwiseEnumeration.getValue());
          }
        }

        // Values are tried largest first. With constants 4, 2 and 1, an input of 6 yields [4, 2].
        // An input of 8 leaves a remainder of 1 after subtracting 4, 2 and 1, and so throws.
        Collections.sort(values, Collections.reverseOrder());

        for (Long value : values) {
          if (test >= value) {
            test -= value;

            bitwiseEnumerationIterator = bitwiseEnumerationSet.iterator();

            while (bitwiseEnumerationIterator.hasNext()) {
              bitwiseEnumeration = bitwiseEnumerationIterator.next();

              // && binds tighter than ||. A positive constant matches on equal value, while a zero
              // constant matches only if the list is still empty. If two constants share a value,
              // only the first in the set's iteration order is added.
              if (bitwiseEnumeration.getValue() > 0 && bitwiseEnumeration.getValue() == value
                  || bitwiseEnumeration.getValue() == 0 && bitwiseEnumeration.getValue() == value
                  && bitwiseEnumerations.size() == 0) {
                bitwiseEnumerations.add(bitwiseEnumeration);
                break;
              }
            }
          }

          // Stopping once the remainder is zero stops a zero-valued constant from being appended
          // after a complete match.
          if (test == 0 && bitwiseEnumerations.size() > 0) {
            break;
          }
        }
      } else {
        bitwiseEnumerationIterator = bitwiseEnumerationSet.iterator();

        while (bitwiseEnumerationIterator.hasNext()) {
          bitwiseEnumeration = bitwiseEnumerationIterator.next();

          if (bitwiseEnumeration.getValue() < 0) {
            values.add(bitwiseEnumeration.getValue());
          }
        }

        // Ascending order puts the most negative value first. With constants -1, -2 and -4, an
        // input of -6 yields [-4, -2].
        Collections.sort(values);

        for (Long value : values) {
          if (test <= value) {
            test -= value;

            bitwiseEnumerationIterator = bitwiseEnumerationSet.iterator();

            while (bitwiseEnumerationIterator.hasNext()) {
              bitwiseEnumeration = bitwiseEnumerationIterator.next();

              if (bitwiseEnumeration.getValue() == value) {
                bitwiseEnumerations.add(bitwiseEnumeration);
                break;
              }
            }
          }

          if (test == 0) {
            break;
          }
        }
      }

      // A leftover remainder throws, and the partly built list is discarded.
      if (test != 0) {
        throw new IllegalArgumentException("Expected valid bitwise value.");
      }
    }

    // The result is a fresh list wrapped for synchronized access, so callers may modify it.
    return Collections.synchronizedList(bitwiseEnumerations);
  }

  /**
   * Converts list of bitwise value enumerations to long bitwise value.
   *
   * @param bitwiseEnumerations list of bitwise value enumerations
   * @return long bitwise value
   * @throws IllegalArgumentException thrown if enumerations are mixed positive and negative values
   */
  public static long toLong(List<? extends BitwiseValueEnumeration> bitwiseEnumerations)
      throws IllegalArgumentException {
    long sum = 0;
    boolean hasPositiveValues = false;
    boolean hasNegativeValues = false;

    for (BitwiseValueEnumeration enumeration : bitwiseEnumerations) {
      // Zero values count as neither sign, so they can join either a positive or a negative list.
      if (enumeration.getValue() > 0) {
        hasPositiveValues = true;
      } else if (enumeration.getValue() < 0) {
        hasNegativeValues = true;
      }

      if (hasPositiveValues && hasNegativeValues) {
        throw new IllegalArgumentException(
            "Expected positive or negative enumeration values, not both.");
      }

      // The values are summed as plain longs. An empty list gives 0, and a repeated constant is
      // added twice, so [4, 4] gives 8.
      sum += enumeration.getValue();
    }

    return sum;
  }
}
