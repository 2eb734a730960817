package unnamed;

public class CodedMessageText extends MessageWrapper<String> {
  public CodedMessageText() {
  }

  public CodedMessageText(final int defaultCode) {
    super(defaultCode);
  }

  public CodedMessageText(final int code, final String message) {
    super(code, message);
  }

  public static final int DEFAULT_CODE = 0;
}
