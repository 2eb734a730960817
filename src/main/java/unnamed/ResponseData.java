package unnamed;

/**
 * The body of a server answer, parsed from its JSON.
 */
public class ResponseData {
}
