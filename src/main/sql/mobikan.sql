-- The app's database, built into the asset mobikan.db by build-resources.sh.
-- The code reads every table by column position, so the column order matters.
CREATE TABLE parent (main_category_id INTEGER, name TEXT);
CREATE TABLE navyparent (main_category_id INTEGER, name TEXT);
CREATE TABLE sub_category (id INTEGER PRIMARY KEY, main_category_id INTEGER, sub_category_id INTEGER, name TEXT, status INTEGER);
CREATE TABLE navysub_category (id INTEGER PRIMARY KEY, main_category_id INTEGER, sub_category_id INTEGER, name TEXT, status INTEGER);
CREATE TABLE question_table (question TEXT, option_a TEXT, option_b TEXT, option_c TEXT, option_d TEXT, answer TEXT, sub_category_id INTEGER, bookmark INTEGER DEFAULT 0, category_id TEXT, main_category_id INTEGER, explanation TEXT, index_id INTEGER PRIMARY KEY);
CREATE TABLE navyquestion_table (question TEXT, option_a TEXT, option_b TEXT, option_c TEXT, option_d TEXT, answer TEXT, sub_category_id INTEGER, bookmark INTEGER DEFAULT 0, category_id TEXT, main_category_id INTEGER, explanation TEXT, index_id INTEGER PRIMARY KEY);
CREATE TABLE airquestion_table (question TEXT, option_a TEXT, option_b TEXT, option_c TEXT, option_d TEXT, answer TEXT, sub_category_id INTEGER, bookmark INTEGER DEFAULT 0, category_id TEXT, main_category_id INTEGER, explanation TEXT, index_id INTEGER PRIMARY KEY);

INSERT INTO parent VALUES (1, 'General Science'), (2, 'Arithmetic Reasoning'), (3, 'Word Knowledge');
INSERT INTO navyparent VALUES (8, 'Mechanical Comprehension'), (6, 'Electronics Information');

-- status 1 is open; a finished test opens the row whose sub_category_id is one more.
INSERT INTO sub_category (main_category_id, sub_category_id, name, status) VALUES
 (1, 1, 'Life Science', 1), (1, 2, 'Physical Science', 0), (1, 3, 'Earth and Space Science', 0),
 (2, 4, 'Percentages and Ratios', 1), (2, 5, 'Rates and Distance', 0),
 (3, 6, 'Synonyms', 1), (3, 7, 'Antonyms', 0);
INSERT INTO navysub_category (main_category_id, sub_category_id, name, status) VALUES
 (8, 1, 'Levers and Pulleys', 1), (8, 2, 'Gears', 0),
 (6, 3, 'Circuits', 1), (6, 4, 'Components', 0);

-- answer is the number of the right option, 1 to 4.
INSERT INTO question_table (question, option_a, option_b, option_c, option_d, answer, sub_category_id, category_id, main_category_id) VALUES
 ('Which organelle is known as the powerhouse of the cell?', 'Nucleus', 'Ribosome', 'Mitochondrion', 'Golgi apparatus', '3', 1, '1', 1),
 ('Which gas do plants take in from the air for photosynthesis?', 'Carbon dioxide', 'Oxygen', 'Nitrogen', 'Hydrogen', '1', 1, '1', 1),
 ('How many chambers does the human heart have?', 'Two', 'Three', 'Five', 'Four', '4', 1, '1', 1),
 ('What is the SI unit of force?', 'Joule', 'Newton', 'Watt', 'Pascal', '2', 2, '2', 1),
 ('At sea level, water boils at what temperature?', '90 degrees Celsius', '100 degrees Celsius', '110 degrees Celsius', '120 degrees Celsius', '2', 2, '2', 1),
 ('Which of these is a good conductor of electricity?', 'Rubber', 'Glass', 'Dry wood', 'Copper', '4', 2, '2', 1),
 ('Which planet is closest to the Sun?', 'Mercury', 'Venus', 'Earth', 'Mars', '1', 3, '3', 1),
 ('What causes the seasons on Earth?', 'The changing distance from the Sun', 'The tilt of the Earth''s axis', 'The phases of the Moon', 'Ocean currents', '2', 3, '3', 1),
 ('Which layer of the Earth lies directly below the crust?', 'Inner core', 'Outer core', 'Mantle', 'Atmosphere', '3', 3, '3', 1),
 ('What is 25% of 80?', '15', '20', '25', '32', '2', 4, '8', 2),
 ('A class has 12 boys and 18 girls. What is the ratio of boys to girls?', '2:3', '3:2', '1:2', '3:4', '1', 4, '8', 2),
 ('A $40 shirt is sold at 15% off. What is the sale price?', '$6.00', '$25.00', '$34.00', '$36.00', '3', 4, '8', 2),
 ('A car travels at 60 miles per hour. How far does it go in 2.5 hours?', '120 miles', '135 miles', '140 miles', '150 miles', '4', 5, '9', 2),
 ('A runner covers 12 miles in 2 hours. What is the average speed?', '6 miles per hour', '8 miles per hour', '10 miles per hour', '24 miles per hour', '1', 5, '9', 2),
 ('A pump fills 3 tanks in 6 hours. At the same rate, how long does it take to fill 5 tanks?', '8 hours', '9 hours', '10 hours', '12 hours', '3', 5, '9', 2),
 ('Choose the word closest in meaning to RAPID.', 'Slow', 'Quick', 'Quiet', 'Heavy', '2', 6, '13', 3),
 ('Choose the word closest in meaning to CANDID.', 'Frank', 'Sweet', 'Hidden', 'Careful', '1', 6, '13', 3),
 ('Choose the word closest in meaning to DILIGENT.', 'Lazy', 'Clever', 'Noisy', 'Hard-working', '4', 6, '13', 3),
 ('Choose the word most nearly opposite to ANCIENT.', 'Old', 'Large', 'Modern', 'Famous', '3', 7, '14', 3),
 ('Choose the word most nearly opposite to SCARCE.', 'Rare', 'Plentiful', 'Small', 'Costly', '2', 7, '14', 3),
 ('Choose the word most nearly opposite to EXPAND.', 'Contract', 'Grow', 'Explain', 'Spread', '1', 7, '14', 3);

-- The navy screen shuffles the options: option_a holds the right answer.
INSERT INTO navyquestion_table (question, option_a, option_b, option_c, option_d, answer, sub_category_id, category_id, main_category_id) VALUES
 ('In a first-class lever, where is the fulcrum?', 'Between the effort and the load', 'At one end, with the load in the middle', 'At one end, with the effort in the middle', 'Under the load', '1', 1, '24', 8),
 ('What does a single fixed pulley change?', 'The direction of the force', 'The weight of the load', 'The length of the rope', 'The mass of the pulley', '1', 1, '24', 8),
 ('A lever has an effort arm of 4 m and a load arm of 1 m. What is its mechanical advantage?', '4', '0.25', '2', '5', '1', 1, '24', 8),
 ('Two gears that mesh directly turn in which directions?', 'Opposite directions', 'The same direction', 'Neither can turn', 'It depends on their size', '1', 2, '25', 8),
 ('A 20-tooth gear drives a 40-tooth gear. The small gear turns 10 times. How many times does the large gear turn?', '5', '10', '20', '40', '1', 2, '25', 8),
 ('An idler gear placed between a driver and a driven gear changes what?', 'The direction in which the driven gear turns', 'The gear ratio', 'The number of teeth on the driver', 'The speed of the driver', '1', 2, '25', 8),
 ('What is the unit of electrical resistance?', 'Ohm', 'Volt', 'Ampere', 'Watt', '1', 3, '28', 6),
 ('What current flows through a 6-ohm resistor connected across 12 volts?', '2 amperes', '0.5 amperes', '6 amperes', '72 amperes', '1', 3, '28', 6),
 ('Two 10-ohm resistors connected in series have a total resistance of', '20 ohms', '5 ohms', '10 ohms', '100 ohms', '1', 3, '28', 6),
 ('Which component stores electric charge?', 'Capacitor', 'Resistor', 'Fuse', 'Switch', '1', 4, '29', 6),
 ('What does a diode do?', 'Lets current flow in one direction only', 'Stores energy in a magnetic field', 'Raises the voltage', 'Measures the current', '1', 4, '29', 6),
 ('Which device protects a circuit by melting when too much current flows?', 'Fuse', 'Transistor', 'Inductor', 'Relay', '1', 4, '29', 6);

INSERT INTO airquestion_table (question, option_a, option_b, option_c, option_d, answer, sub_category_id, category_id, main_category_id) VALUES
 ('Which force holds an airplane up in flight?', 'Thrust', 'Drag', 'Lift', 'Weight', '3', 1, '32', 1),
 ('Which control surfaces on the wings make an airplane roll?', 'Rudder', 'Ailerons', 'Elevator', 'Flaps', '2', 1, '32', 1),
 ('Which instrument shows an aircraft''s altitude?', 'Altimeter', 'Airspeed indicator', 'Compass', 'Tachometer', '1', 1, '32', 1),
 ('In VFR, the flight rules that pilots follow when they can see, what does V stand for?', 'Vertical', 'Velocity', 'Vector', 'Visual', '4', 1, '32', 1);
