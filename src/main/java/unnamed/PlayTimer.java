/*
 * Plain pair of millisecond stamps, both zero until a play starts.
 */
package unnamed;

final class PlayTimer {

    long startTime = 0;


    long endTime = 0;
}
