package unnamed;

/**
 * The payload posted with an EventId on EventBus2; each kind of event extends it with its data.
 */
public class Event {
}
