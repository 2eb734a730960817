/*
 * A raw-typed Function singleton that casts its argument to DoubleStream, runs
 * StreamHelper.process on it and returns the same stream.
 */
package unnamed;

import java.util.function.Function;
import java.util.stream.DoubleStream;

public final class DoubleStreamFunction implements Function {

  public static final DoubleStreamFunction INSTANCE = new DoubleStreamFunction();

  @Override
  public final Object apply(Object obj) {
    DoubleStream stream = (DoubleStream) obj;
    StreamHelper.process(stream);
    return stream;
  }
}
