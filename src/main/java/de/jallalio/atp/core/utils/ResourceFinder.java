package de.jallalio.atp.core.utils;

import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.annotations.ServiceImplementation;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;
import de.jallalio.atp.core.main.ImplementationSpecifier;
import de.jallalio.atp.core.main.ModuleSpecifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Basic class to parse and return a list of all presently available 
 * courses / modules with implementations on app start. 
 *
 */
public final class ResourceFinder {
	
	// The singleton instance
	private static ResourceFinder instance = null;

	// A map of all available modules and their implementations
	private Map<Class<? extends AlgorithmServiceProvider>, List<ImplementationSpecifier>> impls;

	
	// A list of all modules
	private List<ModuleSpecifier> modules;

	// All implementations are instances of a ModuleProvider.
	private List<Class<? extends AlgorithmServiceProvider>> moduleProvider, implementations;

	private final String moduleNamesFile = "adModules.xml";
	
	/**
	 * Nobody may create an instance from this constructor.
	 */
	private ResourceFinder(){
		// Initialize fields
		impls = new HashMap<Class<? extends AlgorithmServiceProvider>,
				List<ImplementationSpecifier>>();
		modules = new ArrayList<ModuleSpecifier>();
		
		lookUpClasses();
		assignClasses();
		//clean up
		moduleProvider.clear();
		implementations.clear();
	}
	
	/**
	 * Returns the (only) instance of the ResourceFinder. If none exists, creates
	 * an instance.
	 * 
	 * @return The ResourceFinder instance.
	 */
	public static ResourceFinder getInstance(){
		if (instance == null){
			instance = new ResourceFinder();
		}
		return instance;	
	}
	
	
	/**
	 * Returns a list of all found modules. 
	 * 
	 * @return A list of all modules, in the order they were found.
	 */
	public List<ModuleSpecifier> getModules(){
		return modules;
	}
	
	/**
	 * Returns all implementations for a given module that were found. 
	 * 
	 * @param module The module class to find implementations for.
	 * @return A list of all implementations, or null if none were found.
	 */
	public List<ImplementationSpecifier> getImplementationsToModule(
			Class<? extends AlgorithmServiceProvider> module){
		return impls.get(module);
	}

	
	/**
	 * Tries to find and retrieve all classes that are annotated with 
	 * ModuleDefinition or ServiceImplementation.  
	 */
	private void lookUpClasses(){
		List<Class<?>> classes = new ArrayList<Class<?>>();
		List<String> modules= new ArrayList<String>(); 

		// Known module provider and implementation classes
		modules.add("hanoi.core.HanoiPrivateServiceProvider");
		modules.add("hanoi.ref.HanoiReferenceImplementation");
		modules.add("course.recursion.HanoiCourseImplementation");
				
		modules.add("mandelbrot.core.MandelbrotPrivateServiceProvider");
		modules.add("mandelbrot.ref.MandelbrotReferenceImplementation");
		modules.add("course.mandelbrot.MandelbrotCourseImplementation");
		
		modules.add("oop.core.OOPPrivateServiceProvider");
		modules.add("oop.ref.OOPReferenceImplementation");
		modules.add("course.oop.OOPCourseImplementation");
		
		modules.add("pairalignment.core.PairAlignmentPrivateServiceProvider");
		modules.add("pairalignment.ref.PairAlignmentReferenceImplementation");
		modules.add("course.pairalignment.PairAlignmentCourseImplementation");
				
		modules.add("pythagoras.core.PythagorasTreePrivateServiceProvider");
		modules.add("pythagoras.ref.PythagorasTreeReferenceImplementation");
		modules.add("course.recursion.PythagorasTreeCourseImplementation");
		
		modules.add("queue.core.QueuePrivateServiceProvider");
		modules.add("queue.ref.ArrayQueueReferenceImplementation");
				
		modules.add("search.core.SearchPrivateServiceProvider");
		modules.add("search.ref.SearchReferenceImplementation");
		modules.add("course.search.SearchCourseImplementation");
		
		modules.add("searchcompare.core.SearchComparePrivateServiceProvider");
		modules.add("searchcompare.ref.SearchCompareReferenceImplementation");
		modules.add("course.search.SearchCompareCourseImplementation");

		modules.add("snowflake.core.SnowflakePrivateServiceProvider");
		modules.add("snowflake.ref.SnowflakeReferenceImplementation");
		modules.add("course.recursion.SnowflakeCourseImplementation");
		
		modules.add("sort.core.SortPrivateServiceProvider");
		modules.add("sort.ref.SortReferenceImplementation");
		modules.add("course.sort.SortCourseImplementation");
		
		modules.add("sortcompare.core.SortComparePrivateServiceProvider");
		modules.add("sortcompare.ref.SortCompareReferenceImplementation");
		modules.add("sortcompare.ref.SortCompareTimeOnlyImplementation");
		modules.add("course.sort.SortCompareCourseImplementation");
		
		modules.add("stack.core.StackPrivateServiceProvider");
		modules.add("stackam.core.ArithmeticMachinePrivateServiceProvider");
		modules.add("stackdna.core.DNAPrivateServiceProvider");
		
		modules.add("stack.ref.ArrayStackReferenceImplementation");
		modules.add("stack.ref.ListStackReferenceImplementation");
		modules.add("stackam.ref.ArithmeticMachineArrayStackReferenceImpl");
		modules.add("stackam.ref.ArithmeticMachineListStackReferenceImpl");
		modules.add("stackam.ref.ArithmeticMachineStackFactoryReferenceImpl");
		modules.add("stackdna.ref.DNAReferenceImplementation");
		
		modules.add("course.stack.ArrayStackCourseImplementation");
		modules.add("course.stack.ListStackCourseImplementation");
		modules.add("course.stack.ArithmeticMachineCourseImplementation");
		modules.add("course.stack.DNACourseImplementation");
		
		modules.add("stringprocessing.core.StringMatchingPrivateServiceProvider");
		modules.add("stringprocessing.ref.StringMatchingReferenceImplementation");
		modules.add("course.textsearch.TextSearchCourseImplementation");
		
		modules.add("graph.core.GraphPrivateServiceProvider");
		modules.add("graph.ref.GraphReferenceImplementation");
		modules.add("course.graph.GraphCourseImplementation");

		modules.add("sudoku.core.SudokuPrivateServiceProvider");
		modules.add("sudoku.ref.SudokuReferenceImplementation");
		modules.add("course.sudoku.SudokuCourseImplementation");
		
		modules.add("tree.avl.core.AVLPrivateServiceProvider");
		modules.add("tree.avl.ref.AVLReferenceImplementation");
		modules.add("course.tree.avl.AVLCourseImplementation");
		
		modules.add("tree.binary.core.BinaryTreePrivateServiceProvider");
		modules.add("tree.binary.ref.BinaryTreeReferenceImplementation");
		modules.add("course.tree.binary.BinaryTreeCourseImplementation");
		
		modules.add("tree.btree.core.BTreePrivateServiceProvider");
		modules.add("tree.btree.ref.BTreeReferenceImplementation");
		modules.add("course.tree.btree.BTreeCourseImplementation");
		
		modules.add("tree.traversing.core.TreeTraversingPrivateServiceProvider");
		modules.add("tree.traversing.ref.TreeTraversingReferenceImplementation");

		Class<?> clazz;
		for (String module : modules){
			try {
				clazz = Class.forName("de.jallalio.algods." + module);
				classes.add(clazz);
			} catch(ClassNotFoundException notFound){
				System.out.println("Class not found: de.jallalio.algods." + module);
			} catch (Exception ex){
				ex.printStackTrace();
			}
			
		}
		
		moduleProvider = new ArrayList<Class<? extends AlgorithmServiceProvider>>();
		implementations = new ArrayList<Class<? extends AlgorithmServiceProvider>>();
		
		for (Class<?> c : classes){	
			if (c.isAnnotationPresent(ModuleDefinition.class)){
				moduleProvider.add((Class<? extends AlgorithmServiceProvider>) c);
			} else if (!c.isInterface() && 
					c.isAnnotationPresent(ServiceImplementation.class)){
				implementations.add((Class<? extends AlgorithmServiceProvider>) c);
			}
		}
	
	}
	
	/**
	 * Assign all found implementations to the right module providers. Assume that 
	 * the explicitly searched resources from lookUpClasses actually depend on 
	 * the found module provider classes. 
	 */
	private void assignClasses(){
		for(Class<? extends AlgorithmServiceProvider> c : moduleProvider){
			ModuleDefinition md = c.getAnnotation(ModuleDefinition.class);
			modules.add(new ModuleSpecifier(md.id(), md.name(), 
					md.category(), md.entrypoint()));
			for (Class<? extends AlgorithmServiceProvider> impl : implementations){
				if (c.isAssignableFrom(impl)){
					initAndAddImplementation(c, impl);	
				}
			}
		}
	}
	
	/**
	 * Maps a found implementation to the given module, creating the module's
	 * implementation list if needed. Negative positions are moved to the end.
	 * 
	 * @param module The module an implementation shall be assigned to.
	 * @param impl The implementation class that gets assigned to the given module.
	 */
	private void initAndAddImplementation(Class<? extends AlgorithmServiceProvider> module, 
			Class<? extends AlgorithmServiceProvider> impl){
		if (!impls.containsKey(module)){
			impls.put(module, new ArrayList<ImplementationSpecifier>());
		}
	
		ServiceImplementation si = impl.getAnnotation(ServiceImplementation.class);
		int position = si.position();
		if (position < 0){
			position = Integer.MAX_VALUE;
		}
		impls.get(module).add(new ImplementationSpecifier(
				si.id(), si.name(), position, impl));
	}	
}
