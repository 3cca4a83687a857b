package belritor.docxtopdf.converter;

// Class kept as a field type of main_2 only: it has no subs.
public class materialfiledialogs {
}
