// Stand-in for the B4A JSON library's JSONParser, on Android's org.json (objects become maps, arrays lists).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.*;
import org.json.*;

public class JSONParser {
  private String text;

  public void Initialize(String text) { this.text = text; }

  public Map NextObject() throws JSONException { return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), convert(new JSONTokener(text).nextValue())); }

  private static Object convert(Object o) throws JSONException {
    if (o instanceof JSONObject) {
      JSONObject j = (JSONObject) o;
      LinkedHashMap<String, Object> m = new LinkedHashMap<>();
      for (Iterator<String> it = j.keys(); it.hasNext(); ) {
        String k = it.next();
        m.put(k, convert(j.get(k)));
      }
      return m;
    }
    if (o instanceof JSONArray) {
      JSONArray a = (JSONArray) o;
      ArrayList<Object> l = new ArrayList<>();
      for (int i = 0; i < a.length(); i++) l.add(convert(a.get(i)));
      return l;
    }
    return o;
  }
}
