-- Schema of database credit_shop: the tables and columns the services read and write.
-- Table names are lower-case; the server runs with --lower-case-table-names=1.

CREATE TABLE users (
    id INT AUTO_INCREMENT PRIMARY KEY,
    first_name VARCHAR(100),
    last_name VARCHAR(100),
    username VARCHAR(100),
    password VARCHAR(255),
    email VARCHAR(255),
    user_type VARCHAR(20)
);

CREATE TABLE item (
    id INT AUTO_INCREMENT PRIMARY KEY,
    item_name VARCHAR(255) NOT NULL,
    date_created DATETIME NOT NULL
);

CREATE TABLE areas (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    active TINYINT NOT NULL DEFAULT 1,
    date_created DATETIME NOT NULL
);

CREATE TABLE containers (
    id INT AUTO_INCREMENT PRIMARY KEY,
    item_id INT,
    containers INT NOT NULL DEFAULT 0,
    unit_price DECIMAL(12,2) NOT NULL DEFAULT 0,
    total_amount DECIMAL(12,2) NOT NULL DEFAULT 0,
    containers_remaining INT NOT NULL DEFAULT 0,
    date_created DATETIME NOT NULL
);

CREATE TABLE transactions (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT,
    area_id INT,
    item_id INT,
    customer_name VARCHAR(255),
    pos_name VARCHAR(255),
    container INT NOT NULL DEFAULT 0,
    wc_swap INT,
    unit_price DECIMAL(12,2) NOT NULL DEFAULT 0,
    total_amount DECIMAL(12,2) NOT NULL DEFAULT 0,
    payment DECIMAL(12,2) NOT NULL DEFAULT 0,
    balance DECIMAL(12,2) NOT NULL DEFAULT 0,
    previous_balance DECIMAL(12,2) NOT NULL DEFAULT 0,
    days_counter INT,
    notes TEXT,
    isDeleted TINYINT NOT NULL DEFAULT 0,
    date_created DATETIME NOT NULL,
    date_updated DATETIME NOT NULL
);

CREATE TABLE transactionsnapshots (
    id INT AUTO_INCREMENT PRIMARY KEY,
    transaction_id INT NOT NULL,
    payment DECIMAL(12,2) NOT NULL DEFAULT 0,
    balance DECIMAL(12,2) NOT NULL DEFAULT 0,
    previous_balance DECIMAL(12,2) NOT NULL DEFAULT 0,
    isDeleted TINYINT NOT NULL DEFAULT 0,
    date_created DATETIME NOT NULL
);

CREATE TABLE transactioncontainerprofits (
    id INT AUTO_INCREMENT PRIMARY KEY,
    transactions_id INT NOT NULL,
    containers_id INT NOT NULL,
    no_container INT NOT NULL DEFAULT 0,
    profit DECIMAL(12,2) NOT NULL DEFAULT 0,
    isDeleted TINYINT NOT NULL DEFAULT 0,
    date_created DATETIME NOT NULL
);
