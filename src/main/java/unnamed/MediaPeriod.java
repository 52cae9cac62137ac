/*
 * Contract for a media period that is prepared, reports track groups, applies track selections and
 * seeks using microsecond positions.
 */
package unnamed;

public interface MediaPeriod extends fx0 {
    long d(ts[] selections, boolean[] mayRetain, zv0[] streams, boolean[] streamResetFlags, long positionUs);

    long h();

    long j(long positionUs, nw0 parameters);

    void k(sd0 info, long positionUs);

    w91 l();

    void p();

    long q(long positionUs);

    void r(long positionUs);
}
