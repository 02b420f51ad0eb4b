/*
 * Tests ParametersPerCriter.parse on XML fragments built as strings, then check the returned
 * status, the global-or-per-criterion flag, the criterion and transformation lists, and the
 * warning text. Every test parses through the helper, so the shared field always holds the object
 * from the latest parse.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;
import org.jdom.input.SAXBuilder;

public class ParametersPerCriterTest
	{
	/**
	 * Replaced on every parse call, so warnings never carry over between loop iterations or cases.
	 */
	private ParametersPerCriter parameters;

	private boolean parse(String content) throws Exception
		{
		parameters = new ParametersPerCriter();
		// Wrapping in a root element makes even an empty fragment a valid document, with any
		// methodParameters as a child of the root.
		return parameters.parse(new SAXBuilder().build(new StringReader("<root>" + content + "</root>")).getRootElement());
		}

	private static String param(String id, String values)
		{
		return "<parameter id=\"" + id + "\">" + values + "</parameter>";
		}

	private static String global(String label)
		{
		return param("global_transformation", "<value><label>" + label + "</label></value>");
		}

	@Test
	public void globalTransformationAppliesToAllCriteria() throws Exception
		{
		// Each pair is the input label and the display text expected back, for example by_max
		// gives "by max".
		String[][] labels = {{"by_max", "by max"}, {"min_max", "min max"}, {"mean_stdv", "by mean and stdv"}};
		for(String[] label : labels)
			{
			assertTrue(parse("<methodParameters>" + global(label[0]) + "</methodParameters>"));
			assertTrue(parameters.getUniqueTransformation());
			assertEquals(label[1], parameters.getGlobalTransform());
			assertEquals("", parameters.getWarning());
			}
		}

	@Test
	public void oneTransformationPerCriterionInInputOrder() throws Exception
		{
		// The g1 value is kept at its first occurrence (by max), and its second occurrence is
		// dropped with a duplicate warning. The value without an id adds no entry. The unknown
		// label (g4) and the missing label (g5) each yield an empty transformation plus a warning,
		// giving five criteria in input order.
		assertTrue(parse("<methodParameters>" + param("criteria_transformations",
				"<value id=\"g1\"><label>by_max</label></value>"
				+ "<value id=\"g2\"><label>mean_stdv</label></value>"
				+ "<value><label>by_max</label></value>"
				+ "<value id=\"g1\"><label>min_max</label></value>"
				+ "<value id=\"g3\"><label>min_max</label></value>"
				+ "<value id=\"g4\"><label>other</label></value>"
				+ "<value id=\"g5\"/>") + "</methodParameters>"));
		assertFalse(parameters.getUniqueTransformation());
		assertEquals(Arrays.asList("g1", "g2", "g3", "g4", "g5"), parameters.getListCriteria());
		assertEquals(Arrays.asList("by max", "by mean and stdv", "min max", "", ""), parameters.getAllTransforms());
		String warning = parameters.getWarning();
		assertTrue(warning.contains("duplicate criterionID (g1)"));
		assertTrue(warning.contains("transformation for criterion: g4."));
		assertTrue(warning.contains("transformation for criterion: g5."));
		}

	@Test
	public void erroneousMethodParametersAreRejected() throws Exception
		{
		String both = "which parameter: 'Global transformation' or 'Per criteria transformations'?";
		String perCriterion = param("criteria_transformations", "<value id=\"g1\"><label>by_max</label></value>");
		// Each row holds an input and a text expected in the warnings. An empty expected text
		// matches any warning, so those rows only check that parse returns false.
		String[][] cases = {
			{"", ""},
			{"<methodParameters/>", ""},
			{"<methodParameters>" + param("other", "") + "</methodParameters>", ""},
			{"<methodParameters><parameter/></methodParameters>", ""},
			{"<methodParameters>" + global("by_max") + perCriterion + "</methodParameters>", both},
			{"<methodParameters>" + perCriterion + global("by_max") + "</methodParameters>", both},
			{"<methodParameters>" + param("criteria_transformations", "<value><label>by_max</label></value>") + "</methodParameters>", "It seems to be empty or erroneous."}};
		for(String[] c : cases)
			{
			// The input is the assertion message, so a failing row names itself.
			assertFalse(c[0], parse(c[0]));
			assertTrue(c[0], parameters.getWarning().contains(c[1]));
			}

		// An unknown global label is only a warning.
		assertTrue(parse("<methodParameters>" + global("other") + "</methodParameters>"));
		// An unknown global label still returns true but leaves the global transformation empty.
		assertEquals("", parameters.getGlobalTransform());
		assertTrue(parameters.getWarning().contains("'Global transformation'."));
		}
	}
