/*
 * Extracts an int key from an object, with kind choosing the object type and field, for use
 * wherever a ToIntFunction is needed. Kind 3 reads "episode_num" from a JSON object and gives 0
 * when it is missing or not a number. Kinds 6 and above all return a counter's count.
 */
package unnamed;

import java.util.function.ToIntFunction;

import org.json.JSONObject;

public final class IntExtractor implements ToIntFunction {
  public final int kind;

  public IntExtractor(int kind) {
    this.kind = kind;
  }

  @Override
  public final int applyAsInt(Object element) {
    switch (this.kind) {
      case 0:
        return ((EpgEntry) element).channel.getId();

      case 1:
        return ((SearchResult) element).getId();

      case 2:
        return ((MediaItem) element).getId();

      case 3:
        return ((JSONObject) element).optInt("episode_num", 0);

      case 4:
        return ((TimeRange) element).start;

      case 5:
        return ((TimeRange) element).end;

      case 6:
        return ((Counter) element).count;

      default:
        return ((Counter) element).count;
    }
  }
}
