/*
 * Feeds every value written to one builder into one builder per component hash function, then lets
 * a subclass merge their results into a single HashCode. newHasher creates the component builders
 * in the same order as hashFunctions and wraps them. Each put method passes the same argument to
 * every wrapped builder in that order and returns the wrapper, so calls can be chained. hash()
 * passes the whole array to combineHashes. All hashers made by one instance share the component
 * array, but each wrapper has its own builders.
 */
package unnamed;

import com.google.common.hash.Funnel;
import com.google.common.hash.HashCode;
import com.google.errorprone.annotations.Immutable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * {@link HashFunction2} implementation that composes multiple HashFunction2 instances.
 */
@Immutable
public abstract class CompositeHashFunction extends BaseHashFunction {
  /** The component hash functions. */
  public final HashFunction2[] hashFunctions;

  /**
   * Each element is checked for null, and the varargs array is then stored as given. A null array
   * itself fails with a NullPointerException in the loop. With zero functions, combineHashes later
   * receives an empty array.
   */
  public CompositeHashFunction(HashFunction2... functions) {
    for (HashFunction2 function : functions) {
      ArgumentChecks.checkNotNull(function);
    }
    this.hashFunctions = functions;
  }

  /**
   * Constructs a {@link HashBuilder} implementation that duplicates all the inputs going into it to each
   * of {@code hashers} instances.
   *
   * <p>When all inputs have been provided, it will combine all the hashers together via {@link
   * #combineHashes(HashBuilder[])}.
   */
  private HashBuilder newCompositeHasher(final HashBuilder[] hashers) {
    return new HashBuilder() {
      @Override
      public HashBuilder putByte(byte b) {
        for (HashBuilder hasher : hashers) {
          hasher.putByte(b);
        }
        return this;
      }

      @Override
      public HashBuilder putBytes(byte[] bytes) {
        for (HashBuilder hasher : hashers) {
          hasher.putBytes(bytes);
        }
        return this;
      }

      @Override
      public HashBuilder putBytes(byte[] bytes, int off, int len) {
        for (HashBuilder hasher : hashers) {
          hasher.putBytes(bytes, off, len);
        }
        return this;
      }

      @Override
      public HashBuilder putBytes(ByteBuffer bytes) {
        // Each component reads the buffer forward from its position. The starting position is
        // saved and restored before every call so that each builder sees the same bytes. For
        // example, with position 4 and limit 10, every builder reads bytes 4 to 9. Afterwards the
        // position is wherever the last builder left it. The cast to Buffer calls
        // Buffer.position(int) rather than the ByteBuffer override added in newer JDKs.
        int pos = bytes.position();
        for (HashBuilder hasher : hashers) {
          ((Buffer) bytes).position(pos);
          hasher.putBytes(bytes);
        }
        return this;
      }

      @Override
      public HashBuilder putShort(short s) {
        for (HashBuilder hasher : hashers) {
          hasher.putShort(s);
        }
        return this;
      }

      @Override
      public HashBuilder putInt(int i) {
        for (HashBuilder hasher : hashers) {
          hasher.putInt(i);
        }
        return this;
      }

      @Override
      public HashBuilder putLong(long l) {
        for (HashBuilder hasher : hashers) {
          hasher.putLong(l);
        }
        return this;
      }

      @Override
      public HashBuilder putFloat(float f) {
        for (HashBuilder hasher : hashers) {
          hasher.putFloat(f);
        }
        return this;
      }

      @Override
      public HashBuilder putDouble(double d) {
        for (HashBuilder hasher : hashers) {
          hasher.putDouble(d);
        }
        return this;
      }

      @Override
      public HashBuilder putBoolean(boolean b) {
        for (HashBuilder hasher : hashers) {
          hasher.putBoolean(b);
        }
        return this;
      }

      @Override
      public HashBuilder putChar(char c) {
        for (HashBuilder hasher : hashers) {
          hasher.putChar(c);
        }
        return this;
      }

      @Override
      public HashBuilder putUnencodedChars(CharSequence chars) {
        for (HashBuilder hasher : hashers) {
          hasher.putUnencodedChars(chars);
        }
        return this;
      }

      @Override
      public HashBuilder putString(CharSequence chars, Charset charset) {
        for (HashBuilder hasher : hashers) {
          hasher.putString(chars, charset);
        }
        return this;
      }

      @Override
      public <T> HashBuilder putObject(T instance, Funnel<? super T> funnel) {
        for (HashBuilder hasher : hashers) {
          hasher.putObject(instance, funnel);
        }
        return this;
      }

      @Override
      public HashCode hash() {
        return combineHashes(hashers);
      }
    };
  }

  /**
   * Combine all of the {@link HashBuilder} instances into a single {@link HashCode}.
   *
   * <p>This is called when a {@link CompositeHashFunction#newHasher()} is queried for
   * the hash code.
   */
  public abstract HashCode combineHashes(HashBuilder[] hashers);

  @Override
  public HashBuilder newHasher() {
    // Every call creates fresh component builders, so two hashers from the same function share no
    // state.
    HashBuilder[] hashers = new HashBuilder[hashFunctions.length];
    for (int i = 0; i < hashers.length; i++) {
      hashers[i] = hashFunctions[i].newHasher();
    }
    return newCompositeHasher(hashers);
  }

  @Override
  public HashBuilder newHasher(int expectedInputSize) {
    // A negative size is rejected before any component builder is created. Otherwise the size is
    // passed unchanged to each component.
    ArgumentChecks.checkArgument(expectedInputSize >= 0);
    HashBuilder[] hashers = new HashBuilder[hashFunctions.length];
    for (int i = 0; i < hashers.length; i++) {
      hashers[i] = hashFunctions[i].newHasher(expectedInputSize);
    }
    return newCompositeHasher(hashers);
  }

  private static final long serialVersionUID = 0L;
}
