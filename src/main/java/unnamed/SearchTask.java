package unnamed;

/** Paging state of the album search. */
public class SearchTask {
}
