package unnamed;

/**
 * Home should refresh its content.
 */
public class HomeRefreshEvent {
}
